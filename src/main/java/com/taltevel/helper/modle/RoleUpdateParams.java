/*
 * Carries a role's new level data. BaseInterface.TALTEVELUpdateLevel copies roleId, roleName and
 * roleLevel to User through their getters, while vipLevel, union and balance have no getters.
 */
package com.taltevel.helper.modle;

public class RoleUpdateParams {

    private String roleId;
    private String roleName;
    private int roleLevel;
    private int vipLevel;
    private String roleUnion;
    private String roleBalance;

    public RoleUpdateParams(String roleId, String roleName, int roleLevel, int vipLevel, String roleUnion,
                            String roleBalance) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.roleUnion = roleUnion;
        this.roleBalance = roleBalance;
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
