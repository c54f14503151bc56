package com.wellebex.homepage.enums;

import static com.wellebex.homepage.enums.MaterialCodeUtilsKtKt.getBlockViewType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.wellebex.netbus.response.homepage.FunctionBlockRes;
import com.wellebex.netbus.response.homepage.FunctionRes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MaterialCodeRulesTest {

    private static FunctionBlockRes block(String code, int menuCount) {
        FunctionBlockRes block = new FunctionBlockRes();
        block.setMaterialCode(code);
        List<FunctionRes> menus = new ArrayList<>();
        for (int i = 0; i < menuCount; i++) {
            menus.add(new FunctionRes());
        }
        block.setMenus(menus);
        return block;
    }

    @Test
    public void menuBlockTakesItsTypeFromTheMenuCount() {
        FunctionBlockRes single = block("MC-30019", 1);
        assertEquals(ViewTypes.VIEW_TYPE_1, getBlockViewType(single, true));
        assertSame(CommonMaterialCode.MT_00002, single.getMaterialCodeEnum());
        assertEquals(ViewTypes.VIEW_TYPE_8, getBlockViewType(block("MC-30019", 3), true));
        assertEquals(ViewTypes.VIEW_TYPE_5, getBlockViewType(block("MC-30019", 4), true));
    }

    @Test
    public void androidOnlyCodesNeedSupportAndMtCodesDoNot() {
        assertEquals(ViewTypes.VIEW_TYPE_2000, getBlockViewType(block("MC-30001", 0), false));
        assertEquals(ViewTypes.VIEW_TYPE_1, getBlockViewType(block("MC-30001", 0), true));
        assertEquals(ViewTypes.VIEW_TYPE_1, getBlockViewType(block("MT-00002", 2), false));
        assertEquals(ViewTypes.VIEW_TYPE_2000, getBlockViewType(block("MT-unknown", 2), true));
    }
}
