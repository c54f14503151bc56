/*
 * Serializable holder for a hospital name, two pictures and two texts, each nullable.
 */
package com.wellebex.homepage.entity

import java.io.Serializable

class ConfigHosEntity(var hosName:String?=null, var headPic:String?=null, var logoPic:String?=null,
                      var text1:String?=null, var text2:String?=null): Serializable
