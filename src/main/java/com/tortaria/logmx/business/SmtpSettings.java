/*
 * Mail server connection settings, defaulting to port 25 with SSL and authentication off, which
 * toString flattens into one delimited line.
 */
package com.tortaria.logmx.business;

/**
 * SMTP settings.
 */
public final class SmtpSettings {
	public String host = "";
	public String sender = "";
	public int port = 25;
	public boolean useSsl = false;
    public boolean useAuth = false;
    public String login = "";
	public String password = "";


	/**
	 * Writes the seven fields in declaration order, each followed by "/:/", then "<END>"; empty
	 * strings leave separators next to each other.
	 */
	public final String toString() {
		return new StringBuilder().append(this.host).append("/:/")
				   				    .append(this.sender).append("/:/")
				                    .append(this.port).append("/:/")
				                    .append(this.useSsl).append("/:/")
				                    .append(this.useAuth).append("/:/")
				                    .append(this.login).append("/:/")
				                    .append(this.password).append("/:/")
				                    .append("<END>")
				                    .toString();
	}
}
