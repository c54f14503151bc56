/*
 * Response holder for a message, PDF file content as a string, and that file's name, each null
 * until set.
 */
package com.wellebex.article.web.entity.response

class PdfDataListRes {

    var msg: String? = null

    /**
     * pdf文件
     */
    var eInvoiceData: String? = null

    /**
     * 文件名
     */
    var eInvoiceName: String? = null

}
