// Stand-in for the maker's jPALIO user service: the system ids of the designer roles.
package palio.services.users;

public class DesignerRoles
{
    public static final String[] ALL = {
        "designer", "designer-readonly", "task-manager", "versioner", "versioner-readonly"
    };
}
