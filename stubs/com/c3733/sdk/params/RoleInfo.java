// Stand-in for the game platform's SDK (sign-in and billing), which no registry serves.
package com.c3733.sdk.params;

public class RoleInfo {
    public final String roleId;
    public final String roleName;
    public final String serverName;
    public final long level;

    public RoleInfo(String roleId, String roleName, String serverId, String serverName, long level, long time) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverName = serverName;
        this.level = level;
    }
}
