/*
 * Serializable wrapper around an int card kind, passed to the capture API's setCardKind; the
 * constants give values 0 to 2, and the only constructor overwrites the default of -1.
 */
package cn.lansatec;

import java.io.Serializable;

/**
 * Card Kind
 */
public class CardKind implements Serializable {

	/**
	 *  first kind
	 */
	public static final int KIND_FIRST = 0;

	/**
	 *  second kind
	 */
	public static final int KIND_SECOND = 1;

	/**
	 *  third kind
	 */
	public static final int KIND_THIRD = 2;

	private int kind = -1;

	public CardKind(int kind) {
		this.kind = kind;
    }

	public int getKind()
	{
		return kind;
	}

	public void setKind (int kind)
	{
		this.kind = kind;
	}
}
