package com.wellebex.udb.parser;

/**
 * This adds nothing, so parsing is exactly WellebexJsonParser's.
 */
public class HsJsonParser extends WellebexJsonParser {
	
}
