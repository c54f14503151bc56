/*
 * Base for screen arguments, read in bindArgs from a Bundle that may be null.
 */
package com.wellebex.mvp

import android.os.Bundle

open class ExtraData {
    open fun bindArgs(extra: Bundle?) {}
}
