package com.wellebex.multimedia.entity

import android.view.View
import com.wellebex.multimedia.R

/**
 * Display model for MultiCardView. Rows three, four, five and Ex start hidden as View.GONE. Each
 * constructor that takes a row's label and content makes that row VISIBLE. Nullable Int and
 * Boolean arguments fall back to the field defaults when null.
 */
class MultiCardEntity {
    var contentTwoColor = R.color.wellebex_app_color_87_black
    var twoMaxLines = 1
    /**
     * 0 is View.VISIBLE, so row two and oneRowVisibility are shown by default, and no constructor
     * changes either of them.
     */
    var labelTwoTVVisibility = 0
    var threeLabelVisibility = View.GONE
    var fourMaxLines = 1
    var fourLabelVisibility = View.GONE
    var contentFourLimit = true
    var fiveLabelVisibility = View.GONE
    var exLabelVisibility = View.GONE
    /**
     * Both detail-button flags default to true. Constructors that take them map null to true, so
     * only an explicit false hides a button.
     */
    var docShowDetailBtn = true
    var patShowDetailBtn = true

    /**
     * This holds a string resource id rather than text, and no constructor sets it.
     */
    var detailName = R.string.hs_chat_msg_detail_label
    var title: String? = null
    var labelOne: String? = null
    var contentOne: String? = null
    var labelTwo: String? = null
    var contentTwo: String? = null
    var labelThree: String? = null
    var contentThree: String? = null
    var labelEx: String? = null
    var contentEx: String? = null
    var isExpandableTextView = false
    var oneRowVisibility = 0
    var labelFour: String? = null
    var contentFour: String? = null
    var labelFive: String? = null
    var contentFive: String? = null

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行
     *
     * @param title     标题
     * @param labelOne  第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo 第二个的标签
     * @param contentTwo 第二个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?
    ) {
        this.twoMaxLines = twoMaxLines ?: 1
        this.title = title
        this.labelOne = labelOne
        this.contentOne = contentOne
        this.labelTwo = labelTwo
        this.contentTwo = contentTwo
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 并指定详情按钮是否显示
     *
     * @param title     标题
     * @param labelOne  第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo 第二个的标签
     * @param contentTwo 第二个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        docShowDetailBtn: Boolean?, patShowDetailBtn: Boolean?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines) {
        // This runs after the delegated constructor has finished, so these values replace the
        // defaults it left.
        this.docShowDetailBtn = docShowDetailBtn ?: true
        this.patShowDetailBtn = patShowDetailBtn ?: true
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 一个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelEx    第三个的标签
     * @param contentEx  第三个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelEx: String?, contentEx: String?, isExpandableTextView: Boolean?
    ) {
        // This constructor does not delegate, so it repeats the base assignments. Keep it in step
        // with the six-argument constructor.
        this.twoMaxLines = twoMaxLines ?: 1
        this.title = title
        this.labelOne = labelOne
        this.contentOne = contentOne
        this.labelTwo = labelTwo
        this.contentTwo = contentTwo
        this.labelEx = labelEx
        this.contentEx = contentEx
        this.isExpandableTextView = isExpandableTextView ?: false
        // Only this path, and the eleven-argument constructor that delegates here, shows the Ex
        // row. threeLabelVisibility stays GONE.
        exLabelVisibility = View.VISIBLE
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 一个可变行, 并指定详情按钮是否显示
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelEx    第三个的标签
     * @param contentEx  第三个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelEx: String?, contentEx: String?, docShowDetailBtn: Boolean?,
        patShowDetailBtn: Boolean?, isExpandableTextView: Boolean?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelEx, contentEx, isExpandableTextView) {
        this.docShowDetailBtn = docShowDetailBtn ?: true
        this.patShowDetailBtn = patShowDetailBtn ?: true
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 一个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?, docShowDetailBtn: Boolean?,
        patShowDetailBtn: Boolean?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelThree, contentThree) {
        // This delegates to the eight-argument row-three constructor, not to the Ex one, so row
        // three becomes visible.
        this.docShowDetailBtn = docShowDetailBtn ?: true
        this.patShowDetailBtn = patShowDetailBtn ?: true
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 一个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines) {
        this.labelThree = labelThree
        this.contentThree = contentThree
        threeLabelVisibility = View.VISIBLE
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 两个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     * @param labelFour 第四个的标签
     * @param contentFour 第四个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?, labelFour: String?,
        contentFour: String?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelThree, contentThree) {
        // This delegates through the row-three constructor, so row four is never made visible
        // without row three.
        this.labelFour = labelFour
        this.contentFour = contentFour
        fourLabelVisibility = View.VISIBLE
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 两个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     * @param labelFour 第四个的标签
     * @param contentFour 第四个的内容
     * @param contentFourLimit 第四行是否限制显示
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?, labelFour: String?,
        contentFour: String?, contentFourLimit: Boolean, docShowDetailBtn: Boolean?,
        patShowDetailBtn: Boolean?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelThree, contentThree) {
        this.labelFour = labelFour
        this.contentFour = contentFour
        // This flag is non-nullable, unlike the other flags. The shorter four-row constructor
        // leaves it at the default of true.
        this.contentFourLimit = contentFourLimit
        fourLabelVisibility = View.VISIBLE
        this.docShowDetailBtn = docShowDetailBtn ?: true
        this.patShowDetailBtn = patShowDetailBtn ?: true
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 三个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     * @param labelFour 第四个的标签
     * @param contentFour 第四个的内容
     * @param labelFive 第五个的标签
     * @param contentFive 第五个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?, labelFour: String?,
        contentFour: String?, labelFive: String?, contentFive: String?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelThree, contentThree, labelFour, contentFour) {
        // The chain passes through the row-four and row-three constructors, so rows three, four
        // and five all become visible. contentFourLimit stays true.
        this.labelFive = labelFive
        this.contentFive = contentFive
        fiveLabelVisibility = View.VISIBLE
    }

    /**
     * MultiCardView的实体类
     * 一个TITLE，两个固定行, 三个可变行
     *
     * @param title      标题
     * @param labelOne   第一个的标签
     * @param contentOne 第一个的内容
     * @param labelTwo   第二个的标签
     * @param contentTwo 第二个的内容
     * @param labelThree 第三个的标签
     * @param contentThree 第三个的内容
     * @param labelFour 第四个的标签
     * @param contentFour 第四个的内容
     * @param fourMaxLines 第四行内容最大行数
     * @param labelFive 第五个的标签
     * @param contentFive 第五个的内容
     */
    constructor(
        title: String?, labelOne: String?, contentOne: String?,
        labelTwo: String?, contentTwo: String?, twoMaxLines: Int?,
        labelThree: String?, contentThree: String?, labelFour: String?,
        contentFour: String?, fourMaxLines: Int?, labelFive: String?,
        contentFive: String?, docShowDetailBtn: Boolean?, patShowDetailBtn: Boolean?
    ) : this(title, labelOne, contentOne, labelTwo, contentTwo, twoMaxLines, labelThree, contentThree,
        labelFour, contentFour, labelFive, contentFive) {
        // This is set after delegation. A null value gives 1, the same as when no fourMaxLines is
        // passed.
        this.fourMaxLines = fourMaxLines ?: 1
        this.docShowDetailBtn = docShowDetailBtn ?: true
        this.patShowDetailBtn = patShowDetailBtn ?: true
    }
}
