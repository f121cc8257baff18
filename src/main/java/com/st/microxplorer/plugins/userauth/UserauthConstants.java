/*
 * Shared constants for the userauth plugin: the login message, the ini file names, the token
 * names, and resource paths. INI_FILE_URL is built with File.separator, so it uses the platform's
 * separator, for example "/plugins/userauth/" on Unix.
 */
package com.st.microxplorer.plugins.userauth;

import java.io.File;

/**
 * class containing plugins constant 
 *
 */
public interface UserauthConstants 
{
	/* messages returned at log in */
	public static final String LOGIN_SUCCESS_MSG = "Authentication completed with success";
	
	/* name of the ini configuration file */
	public static final String INI_FILE_NAME = "userauth.ini";
	/**
	 * Like INI_FILE_NAME, this is a bare file name with no directory part.
	 */
	public static final String INI_FILE2_NAME = "userauth2.ini";
	/* path name */
	public static final String INI_FILE_URL = File.separator + "plugins" + File.separator + "userauth" + File.separator;
	
	/* OpenIDConnect token response name */
	public static final String CUBEMX_OIDC_RESPONSE_TOKEN_NAME = "CUBEMX-WEBAPP-OIDC_TOKEN_RESPONSE";
	
	/* OpenIdConnect authentication token name */
	public static final String CUBEMX_TOKEN_NAME = "CUBEMX-WEBAPP-AUTH";
	
	/* spinner image */
	public static final String SPINNER_SOURCE = "/images/spinner.gif";

	/* ReactClient developper */
	public static final String DEVREACT = "db/plugins/mcufinder/reactClient1/index.htm";
}
