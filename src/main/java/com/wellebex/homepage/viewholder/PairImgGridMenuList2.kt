/*
 * Each call yields a fresh empty FunctionRes list; nothing is cached between calls.
 */
package com.wellebex.homepage.viewholder

import com.wellebex.netbus.response.homepage.FunctionRes

val PairImgGridMenuList2: () -> List<FunctionRes> = { ArrayList<FunctionRes>() }
