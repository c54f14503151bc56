package app.excel.convert;

import cn.hutool.poi.excel.cell.CellEditor;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 数字转换器
 */
public class NumberCellConverter implements CellEditor {
    /**
     * 单元格转化为 Number 类型，只保留整型
     *
     * @param cell      单元格
     * @param cellValue 原始单元格的值
     * @return 结果
     */
    @Override
    public Object edit(Cell cell, Object cellValue) {
        // intValue truncates toward zero: 3.9 becomes 3, -2.7 becomes -2; others pass unchanged.
        if (cellValue instanceof Number) {
            return ((Number) cellValue).intValue();
        }
        return cellValue;
    }
}
