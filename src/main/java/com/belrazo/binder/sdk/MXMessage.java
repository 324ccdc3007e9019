/*
 * Holds one chat message's ids, body and session key as public mutable fields with plain getters
 * and setters, and toString joins all six into one slash-separated line.
 */
package com.belrazo.binder.sdk;

/**
 * A chat message with its binder, session and sender.
 */
public class MXMessage {
    /**
     * All six fields are public, so they can be written without the setters, and each stays null
     * until set.
     */
    public String messageId;
    public String messageBody;
    public String binderId;
    public String senderId;
    public String senderUniqueId;
    public String sessionKey;

    public String getBinderId() {
        return binderId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderUniqueId() {
        return senderUniqueId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderUniqueId(String senderUniqueId) {
        this.senderUniqueId = senderUniqueId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Null fields print as the word null rather than throwing; with messageId "m1" and the rest
     * unset, the result begins "MessageId:m1/MessageBody:null/binderId:null".
     */
    public String toString(){
        String  string= "MessageId:" + messageId
                +"/MessageBody:" + messageBody
                +"/binderId:" + binderId
                +"/sessionKey:" + sessionKey
                +"/senderId:" + senderId
                +"/senderUniqueId:" + senderUniqueId;
        return string;
    }

}
