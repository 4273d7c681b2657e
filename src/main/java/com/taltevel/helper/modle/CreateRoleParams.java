/*
 * Carries a new role's account, server and role data. Only server id and name and role id and name
 * can be read back, and BaseInterface.TALTEVELCreateRole copies exactly those four into User.
 */
package com.taltevel.helper.modle;

public class CreateRoleParams {

    private String userId;
    private String userName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private long createRoleTime;
    private String roleProfession;

    /**
     * Every field is set once here, and with no setters the object does not change after
     * construction.
     */
    public CreateRoleParams(String userId, String userName, String serverId, String serverName, String roleId,
                            String roleName, long createRoleTime, String roleProfession) {
        this.userId = userId;
        this.userName = userName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.createRoleTime = createRoleTime;
        this.roleProfession = roleProfession;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
