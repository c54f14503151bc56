/*
 * Plugs into Hutool's Excel reading as a CellEditor, which receives each cell's raw value and
 * returns the value to keep.
 */
package app.excel.convert;

import cn.hutool.core.util.StrUtil;
import cn.hutool.poi.excel.cell.CellEditor;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Trims string cells; all other values pass through.
 */
public class StringCellConverter implements CellEditor {
    @Override
    public Object edit(Cell cell, Object cellValue) {
        if (cellValue instanceof String) {
            // StrUtil.trim strips leading and trailing whitespace, so " 12 " becomes "12".
            return StrUtil.trim((String) cellValue);
        }
        return cellValue;
    }
}
