/*
 * Holds a single compile-time route path string, usable in annotation arguments.
 */
package com.wellebex.homepage.activity

object ArticleRoutes {
    const val articleListPath = "/homepage/article/list"
}
