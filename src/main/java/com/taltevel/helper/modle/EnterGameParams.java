/*
 * Carries the role that enters the game. Nine values come through the constructor; union, balance,
 * career and gender come through setters and stay null until set. Only server id and name, role id
 * and name, and role level have getters, and BaseInterface.TALTEVELEnterGame copies those five
 * into User.
 */
package com.taltevel.helper.modle;

public class EnterGameParams {

    private String userId;
    private String userName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private long createRoleTime;
    private int vipLevel;
    private String roleUnion;
    private String roleBalance;
    private String roleCareer;
    private String roleGender;

    /**
     * Argument order is user, server, role, then level, creation time and VIP level; the first six
     * are all Strings, so a swap between them still compiles.
     */
    public EnterGameParams(String userId, String userName, String serverId, String serverName, String roleId,
                           String roleName, int roleLevel, long createRoleTime, int vipLevel) {
        this.userId = userId;
        this.userName = userName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.createRoleTime = createRoleTime;
        this.vipLevel = vipLevel;
    }

    public void setRoleUnion(String roleUnion) {
        this.roleUnion = roleUnion;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleCareer(String roleCareer) {
        this.roleCareer = roleCareer;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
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

    public int getRoleLevel() {
        return roleLevel;
    }
}
