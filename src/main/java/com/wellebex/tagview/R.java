package com.wellebex.tagview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int tcdvBackground=0x7f040517;
    public static final int tcdvBorder=0x7f040518;
    public static final int tcdvCanTagClick=0x7f040519;
    public static final int tcdvItemBorderHorizontal=0x7f04051a;
    public static final int tcdvItemBorderVertical=0x7f04051b;
    public static final int tcdvMargin=0x7f04051c;
    public static final int tcdvMarginBottom=0x7f04051d;
    public static final int tcdvMarginLeft=0x7f04051e;
    public static final int tcdvMarginRight=0x7f04051f;
    public static final int tcdvMarginTop=0x7f040520;
    public static final int tcdvPadding=0x7f040521;
    public static final int tcdvPaddingBottom=0x7f040522;
    public static final int tcdvPaddingLeft=0x7f040523;
    public static final int tcdvPaddingRight=0x7f040524;
    public static final int tcdvPaddingTop=0x7f040525;
    public static final int tcdvSignleLineMaxSize=0x7f040526;
    public static final int tcdvSingleLine=0x7f040527;
    public static final int tcdvTagResId=0x7f040528;
    public static final int tcdvTextColor=0x7f040529;
    public static final int tcdvTextSize=0x7f04052a;
    public static final int tcdvtextSingleLine=0x7f04052b;
    public static final int tcvBackground=0x7f04054b;
    public static final int tcvBorder=0x7f04054c;
    public static final int tcvCanTagClick=0x7f04054d;
    public static final int tcvItemBorderHorizontal=0x7f04054e;
    public static final int tcvItemBorderVertical=0x7f04054f;
    public static final int tcvSignleLineMaxSize=0x7f040550;
    public static final int tcvSingleLine=0x7f040551;
    public static final int tcvTagResId=0x7f040552;
    public static final int tcvTextColor=0x7f040553;
    public static final int tcvTextSize=0x7f040554;
    public static final int tcvtextSingleLine=0x7f040555;

    private attr() {}
  }

  public static final class dimen {
    public static final int delete_icon_width=0x7f07007b;
    public static final int hs_dimens_middle_space=0x7f070159;

    private dimen() {}
  }

  public static final class drawable {
    public static final int wellebex_app_edittext_clear=0x7f0803f6;

    private drawable() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a TagCloudDeleteView
     * <p>Includes the following attributes:</p>
     * @see #TagCloudDeleteView_tcdvBackground
     * @see #TagCloudDeleteView_tcdvBorder
     * @see #TagCloudDeleteView_tcdvCanTagClick
     * @see #TagCloudDeleteView_tcdvItemBorderHorizontal
     * @see #TagCloudDeleteView_tcdvItemBorderVertical
     * @see #TagCloudDeleteView_tcdvMargin
     * @see #TagCloudDeleteView_tcdvMarginBottom
     * @see #TagCloudDeleteView_tcdvMarginLeft
     * @see #TagCloudDeleteView_tcdvMarginRight
     * @see #TagCloudDeleteView_tcdvMarginTop
     * @see #TagCloudDeleteView_tcdvPadding
     * @see #TagCloudDeleteView_tcdvPaddingBottom
     * @see #TagCloudDeleteView_tcdvPaddingLeft
     * @see #TagCloudDeleteView_tcdvPaddingRight
     * @see #TagCloudDeleteView_tcdvPaddingTop
     * @see #TagCloudDeleteView_tcdvSignleLineMaxSize
     * @see #TagCloudDeleteView_tcdvSingleLine
     * @see #TagCloudDeleteView_tcdvTagResId
     * @see #TagCloudDeleteView_tcdvTextColor
     * @see #TagCloudDeleteView_tcdvTextSize
     * @see #TagCloudDeleteView_tcdvtextSingleLine
     */
    public static final int[] TagCloudDeleteView=
   {		0x7f040517, 0x7f040518, 0x7f040519, 0x7f04051a,		
	0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e,		
	0x7f04051f, 0x7f040520, 0x7f040521, 0x7f040522,		
	0x7f040523, 0x7f040524, 0x7f040525, 0x7f040526,		
	0x7f040527, 0x7f040528, 0x7f040529, 0x7f04052a,		
	0x7f04052b		};
    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvBackground}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvBackground
     */
    public static final int TagCloudDeleteView_tcdvBackground=0;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvBorder}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvBorder
     */
    public static final int TagCloudDeleteView_tcdvBorder=1;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvCanTagClick}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvCanTagClick
     */
    public static final int TagCloudDeleteView_tcdvCanTagClick=2;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvItemBorderHorizontal}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvItemBorderHorizontal
     */
    public static final int TagCloudDeleteView_tcdvItemBorderHorizontal=3;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvItemBorderVertical}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvItemBorderVertical
     */
    public static final int TagCloudDeleteView_tcdvItemBorderVertical=4;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvMargin}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvMargin
     */
    public static final int TagCloudDeleteView_tcdvMargin=5;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvMarginBottom}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvMarginBottom
     */
    public static final int TagCloudDeleteView_tcdvMarginBottom=6;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvMarginLeft}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvMarginLeft
     */
    public static final int TagCloudDeleteView_tcdvMarginLeft=7;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvMarginRight}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvMarginRight
     */
    public static final int TagCloudDeleteView_tcdvMarginRight=8;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvMarginTop}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvMarginTop
     */
    public static final int TagCloudDeleteView_tcdvMarginTop=9;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvPadding}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvPadding
     */
    public static final int TagCloudDeleteView_tcdvPadding=10;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvPaddingBottom}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvPaddingBottom
     */
    public static final int TagCloudDeleteView_tcdvPaddingBottom=11;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvPaddingLeft}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvPaddingLeft
     */
    public static final int TagCloudDeleteView_tcdvPaddingLeft=12;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvPaddingRight}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvPaddingRight
     */
    public static final int TagCloudDeleteView_tcdvPaddingRight=13;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvPaddingTop}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvPaddingTop
     */
    public static final int TagCloudDeleteView_tcdvPaddingTop=14;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvSignleLineMaxSize}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvSignleLineMaxSize
     */
    public static final int TagCloudDeleteView_tcdvSignleLineMaxSize=15;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvSingleLine}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvSingleLine
     */
    public static final int TagCloudDeleteView_tcdvSingleLine=16;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvTagResId}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvTagResId
     */
    public static final int TagCloudDeleteView_tcdvTagResId=17;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvTextColor}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvTextColor
     */
    public static final int TagCloudDeleteView_tcdvTextColor=18;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvTextSize}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvTextSize
     */
    public static final int TagCloudDeleteView_tcdvTextSize=19;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcdvtextSingleLine}
     * attribute's value can be found in the {@link #TagCloudDeleteView} array.
     *
     * @attr name com.wellebex.tagview:tcdvtextSingleLine
     */
    public static final int TagCloudDeleteView_tcdvtextSingleLine=20;

    /**
     * Attributes that can be used with a TagCloudView
     * <p>Includes the following attributes:</p>
     * @see #TagCloudView_tcvBackground
     * @see #TagCloudView_tcvBorder
     * @see #TagCloudView_tcvCanTagClick
     * @see #TagCloudView_tcvItemBorderHorizontal
     * @see #TagCloudView_tcvItemBorderVertical
     * @see #TagCloudView_tcvSignleLineMaxSize
     * @see #TagCloudView_tcvSingleLine
     * @see #TagCloudView_tcvTagResId
     * @see #TagCloudView_tcvTextColor
     * @see #TagCloudView_tcvTextSize
     * @see #TagCloudView_tcvtextSingleLine
     */
    public static final int[] TagCloudView=
   {		0x7f04054b, 0x7f04054c, 0x7f04054d, 0x7f04054e,		
	0x7f04054f, 0x7f040550, 0x7f040551, 0x7f040552,		
	0x7f040553, 0x7f040554, 0x7f040555		};
    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvBackground}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvBackground
     */
    public static final int TagCloudView_tcvBackground=0;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvBorder}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvBorder
     */
    public static final int TagCloudView_tcvBorder=1;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvCanTagClick}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvCanTagClick
     */
    public static final int TagCloudView_tcvCanTagClick=2;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvItemBorderHorizontal}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvItemBorderHorizontal
     */
    public static final int TagCloudView_tcvItemBorderHorizontal=3;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvItemBorderVertical}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvItemBorderVertical
     */
    public static final int TagCloudView_tcvItemBorderVertical=4;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvSignleLineMaxSize}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvSignleLineMaxSize
     */
    public static final int TagCloudView_tcvSignleLineMaxSize=5;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvSingleLine}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvSingleLine
     */
    public static final int TagCloudView_tcvSingleLine=6;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvTagResId}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvTagResId
     */
    public static final int TagCloudView_tcvTagResId=7;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvTextColor}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvTextColor
     */
    public static final int TagCloudView_tcvTextColor=8;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvTextSize}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvTextSize
     */
    public static final int TagCloudView_tcvTextSize=9;

    /**
     * <p>This symbol is the offset where the {@link com.wellebex.tagview.R.attr#tcvtextSingleLine}
     * attribute's value can be found in the {@link #TagCloudView} array.
     *
     * @attr name com.wellebex.tagview:tcvtextSingleLine
     */
    public static final int TagCloudView_tcvtextSingleLine=10;

    private styleable() {}
  }
}
