// Stand-in for a jPALIO server: H2's TCP server over one database per instance, created from the seed script.
package palio.standin;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public class PalioServer
{
    /** Usage: PalioServer PORT INSTANCE...; the databases are kept in the directory of the property palio.standin.dir. */
    public static void main(String[] args) throws SQLException
    {
        File base = new File(System.getProperty("palio.standin.dir",
            System.getProperty("user.home") + "/.torn/palio-standin"));
        Server server = start(Integer.parseInt(args[0]), base, Arrays.copyOfRange(args, 1, args.length));
        System.out.println(server.getStatus());
    }

    /**
     *  Starts the TCP server on port, first creating each instance's database that base lacks, with the account
     *  of the settings palio.database.user and palio.database.password (sa with no password by default).
     */
    public static Server start(int port, File base, String... instances) throws SQLException
    {
        for (String instance : instances)
            if (!new File(base, instance + ".mv.db").exists())
                try (Connection connection = DriverManager.getConnection(
                    "jdbc:h2:" + new File(base, instance).getAbsolutePath(),
                    System.getProperty("palio.database.user", "sa"), System.getProperty("palio.database.password", "")))
                {
                    RunScript.execute(connection, new InputStreamReader(
                        PalioServer.class.getResourceAsStream("seed.sql"), StandardCharsets.UTF_8));
                    Versioner.seed(connection);
                }
        return Server.createTcpServer("-tcpPort", String.valueOf(port), "-baseDir", base.getAbsolutePath()).start();
    }
}
