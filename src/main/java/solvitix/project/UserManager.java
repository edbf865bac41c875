package solvitix.project;

/**
 *  The logged-on user's account: password change and account details.
 */
public class UserManager
{
    public static void changePassword(Session session)
    {
        // pending: Sessions, connections and the user's account
    }

    public static void yourAccount(Session session)
    {
        // pending: Sessions, connections and the user's account
    }
}
