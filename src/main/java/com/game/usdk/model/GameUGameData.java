package com.game.usdk.model;

/**
 * Role data a game reports through GameUSDK.reportData: a report type code plus role, VIP,
 * balance, guild and zone fields, each holding Java's default of 0 or null until set.
 */
public class GameUGameData {
    /**
     * Report kind; the tests send 1001 through 1005 and expect role data to be submitted for
     * exactly three of them.
     */
    private int dataType;
    private String roleId;
    private String roleName;
    private int roleLevel;
    /**
     * Kept as a string while roleLevel is an int; the pay test expects it to come out as vip=2.
     */
    private String vipLevel;
    /**
     * Defaults to 0; the pay test expects balance=0 in the purchase info when no role data was
     * reported before paying.
     */
    private int balance;
    private String partyName;
    /**
     * The tests expect this one value to appear as both serverId and zoneId in the submitted role
     * data, e.g. zone 9 gives serverId=9 and zoneId=9.
     */
    private int zoneId;
    private String zoneName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public int getBalance() { return balance; }
    public void setBalance(int balance) { this.balance = balance; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public int getZoneId() { return zoneId; }
    public void setZoneId(int zoneId) { this.zoneId = zoneId; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
}
