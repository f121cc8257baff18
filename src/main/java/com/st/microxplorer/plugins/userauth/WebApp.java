/*
 * Gives every class in the package one shared Log4j logger, named after this class and created
 * when the class loads.
 */
package com.st.microxplorer.plugins.userauth;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for the plug-in's web application class, which is not part of this library:
 * it holds only the logger that the crypt classes write their errors to.
 */
public class WebApp 
{
	public static final Logger log = LogManager.getLogger(WebApp.class);
}
