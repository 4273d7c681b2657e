package com.taltevel.helper.utils;

/**
 * The session: the game, the signed-in account and the role last entered.
 */
public class User {

    public static String gameId;
    public static String channelUserId;
    public static String serverId;
    public static String serverName;
    public static String roleId;
    public static String roleName;
    public static int roleLevel;
}
