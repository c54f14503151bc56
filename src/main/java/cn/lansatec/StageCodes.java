/*
 * Interface constants numbering five consecutive steps, 1 through 5; interface fields are
 * implicitly static.
 */
package cn.lansatec;

public interface StageCodes {
	/**
	 * 第一步
	 */
	public final int STEP_ONE = 1;

	/**
	 * 第二步
	 */
	public final int STEP_TWO = 2;

	/**
	 * 第三步
	 */
	public final int STEP_THREE = 3;

	/**
	 * 第四步
	 */
	public final int STEP_FOUR = 4;

	/**
	 * 第五步
	 */
	public final int STEP_FIVE = 5;
}
