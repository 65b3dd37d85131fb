package com.game.usdk.model;

/**
 * Order a game passes to GameUSDK.pay; realPayMoney is a double, so 12.5 is possible.
 */
public class GameUOrder {
    private String roleId;
    private int serverId;
    private double realPayMoney;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public int getServerId() { return serverId; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public double getRealPayMoney() { return realPayMoney; }
    public void setRealPayMoney(double realPayMoney) { this.realPayMoney = realPayMoney; }
}
