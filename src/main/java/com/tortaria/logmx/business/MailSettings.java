package com.tortaria.logmx.business;

/** Mail part of an alert: recipients, subject and message ("%e" = entry, "%f" = file name). */
public class MailSettings implements Cloneable {
    public String to = "";
    public String cc = "";
    public String bcc = "";
    public String subject = "";
    public String message = "";

    /**
     * A field copy is enough because every field is an immutable String; Cloneable makes the catch
     * unreachable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
