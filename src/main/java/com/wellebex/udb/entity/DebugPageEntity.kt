/*
 * Holds a debug page's name, type key and config list, all nullable and mutable.
 */
package com.wellebex.udb.entity

class DebugPageEntity(var name: String?, var type: String?, var configs: List<DebugConfigEntity>?)
