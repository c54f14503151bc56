package app.excel.convert;

import cn.hutool.core.util.e0_2;
import cn.hutool.poi.excel.cell.CellEditor;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Applies e0_2.O2 to string cells only; all other values pass through.
 */
public class StringCellConverter implements CellEditor {
    @Override
    public Object edit(Cell cell, Object cellValue) {
        if (cellValue instanceof String) {
            return e0_2.O2((String) cellValue);
        }
        return cellValue;
    }
}
