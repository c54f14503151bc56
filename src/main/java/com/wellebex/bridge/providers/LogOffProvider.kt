/*
 * Answers the log-off module's parameter lookups by finding the DynamicConfigEnum entry with the
 * same code and returning its cached config value, or null when no code matches.
 */
package com.wellebex.bridge.providers

import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.logoff.enums.ParamCode
import com.wellebex.logoff.providers.ILogOffProvider

/**
 * 注销服务提供者
 */
@Route(path = "/logoff/LogOffProvider")
class LogOffProvider : ILogOffProvider() {

	override fun getParam(dynamicConfigEnum: ParamCode): String? {
		// Linear scan in declaration order; the first entry with an equal code returns at once.
		DynamicConfigEnum.values().forEach {
			if (dynamicConfigEnum.code == it.code){
				return SysConfigCache.getConfigValue(it)
			}
		}
		return null
	}

}
