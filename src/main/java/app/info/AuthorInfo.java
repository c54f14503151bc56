/*
 * Holds one author string constant; the private constructor prevents instances.
 */
package app.info;

/**
 * 作者信息
 * 
 */
public class AuthorInfo {

	/**
	 * 作者信息
	 */
	public final static String AUTHOR = "Alex Example";

	private AuthorInfo() {
	}
}
