// Stand-in for the maker's torn.omea framework: told when a context commits, closes or opens.
package torn.omea.framework.core;

import java.util.EventListener;

import torn.omea.framework.transaction.TransactionNotice;

public interface ContextListener extends EventListener
{
    void transactionCommited(TransactionNotice notice);

    void contextOpened();
}
