package com.belnono.money.pay.api.bean;

/** The wallet login: the access token and the ticket it was made from. */
public class AuthTokenBean {
    private String token;
    private String ticket;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
