package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

/**
 * Contract for a table view: row and column counts, column titles, cell text, whether a cell is
 * enabled, and background colours for highlighted rows and columns.
 */
public interface TableAdapter {

	/**
	 * 行数
	 */
	int getRows();

	/**
	 * 列数
	 */
	int getColumns();

	/**
	 * 标题
	 * 
	 * @param column
	 */
	CharSequence getTitle(int column);

	/**
	 * 单元格的值
	 * 
	 * @param row
	 * @param column
	 */
	CharSequence getValue(int row, int column);

	/**
	 * 单元格是否可用
	 */
	boolean isCellEnable(int row, int column);

	/**
	 * 
	 * 行高亮
	 * 
	 * @param row
	 * @return 返回表格行的背景颜色
	 * 
	 */
	public int getRowHighlight(int row);



	/**
	 * 
	 * 列高亮
	 * 
	 * @param column
	 * @return 返回表格列的背景颜色
	 * 
	 */
	public int getColumnHighlight(int column);


}
