/*
 * Mutable holder that pairs a token string with an expiredIn value, exposed both as public fields
 * and through getters and setters.
 */
package com.belrazo.binder.model.vo;

public class AccessToken {


    public String token;
    public long expiredIn;


    public long getExpiredIn(){
        return  expiredIn;
    }

    public String getToken(){
        return token;
    }

    public void setExpiredIn(long expiredIn){
        this.expiredIn = expiredIn;
    }
    public void setToken(String token){
        this.token = token;
    }



}
