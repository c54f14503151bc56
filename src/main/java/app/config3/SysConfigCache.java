package app.config3;

import android.text.TextUtils;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.db.table.TableUtils;
import com.wellebex.udb.manager.WellebexServerManager;

import java.util.Arrays;
import java.util.List;

/**
 * 动态配置数据库缓存
 */
public class SysConfigCache {
	public interface ValueOverrideCheck {
		boolean isEnabled();
	}

	/**
	 * 覆盖值检查器
	 */
	private static ValueOverrideCheck overrideChecker;

	/**
	 * 删除所有配置
	 */
	public static void clearAll() {
		try {
			AppManager.getInstance().getDefaultDb().deleteAll(SysConfigDB.class);
		}
		catch (Exception e) {
		}
	}

	/**
	 * 添加value2字段
	 */
	private static void addValue2Column() {
		// For this class the name comes out as com_wellebex_bridge_configuration_db_SysConfigDB,
		// with every dot turned into an underscore.
		String tableName = SysConfigDB.class.getName().replace('.', '_');
		try {
			AppManager.getInstance().getDefaultDb().execNonQuery("ALTER TABLE " + tableName + " ADD COLUMN value2 TEXT");
		}
		catch (Throwable e) {
		}
	}

	/**
	 * 获取配置值
	 * @param dce 参数
	 * @return 配置值
	 */
	public static String getConfigValue(DynamicConfigEnum dce) {
		if (dce == null) {
			return null;
		}

		return queryValue(dce.getModule(), dce.getChannel(), dce.getCode());
	}

	/**
	 * Whether code is non-empty and equals one of the codes in the configuration value, which
	 * lists them separated by any character other than a letter, a digit or '_'.
	 */
	public static boolean hasConfigCode(DynamicConfigEnum dce, String code) {
		return !TextUtils.isEmpty(code)
				&& Arrays.asList(getConfigValue(dce).split("[^A-Za-z0-9_]+")).contains(code);
	}

	/**
	 * 查询配置值
	 * @param module 模块名称
	 * @param channel 渠道
	 * @param code 参数编码
	 * @return 配置值
	 */
	private static String queryValue(String module, String channel, String code) {
		StringBuilder sb = new StringBuilder("SELECT * ");
		sb.append("FROM " + TableUtils.getTableName(SysConfigDB.class) + " ");
		sb.append("WHERE hosId IN (");
		sb.append("'" + WellebexServerManager.getHosIdString() + "', ");
		sb.append("'0') ");
		// A null module, channel or code adds no condition, so that field matches any value.
		if (module != null) {
			sb.append("AND module = '" + module + "' ");
		}
		if (channel != null) {
			sb.append("AND channel = '" + channel + "' ");
		}
		if (code != null) {
			sb.append("AND paramcode = '" + code + "' ");
		}
		// Rows for the current hospital id and the shared '0' rows both match. Descending order
		// with LIMIT 1 returns the hospital's own row, as long as its id sorts after '0'.
		sb.append("ORDER BY hosId DESC ");
		sb.append("LIMIT 1");

		String value = null;

		// A failed query returns null, the same as finding no row.
		try {
			// 查询配置信息
			List<SysConfigDB> findAll = AppManager.getInstance().getDefaultDb().findAll(sb.toString(),
					SysConfigDB.class, SysConfigDB.class);
			if (findAll != null && findAll.size() > 0) {
				SysConfigDB configDB = findAll.get(0);
				value = configDB.getValue();

				// 可以覆盖值
				if (overrideChecker != null && overrideChecker.isEnabled()) {
					if (!TextUtils.isEmpty(configDB.getValue2())) {
						value = configDB.getValue2();
					}
				}
			}
		}
		catch (Exception e) {
		}

		return value;
	}

	/**
	 * 是否有配置
	 * @return true是 false否
	 */
	public static boolean hasConfig() {
		try {
			return AppManager.getInstance().getDefaultDb().findFirst(Selector.from(SysConfigDB.class).limit(1)) != null;
		}
		catch (Exception e) {
		}

		return false;
	}

	/**
	 * 值是否可以被覆盖
	 * @return true是 false否
	 */
	public static boolean isValueOverrideEnabled() {
		return (overrideChecker != null && overrideChecker.isEnabled());
	}

	/**
	 * 保存配置
	 * @param sysConfigs 配置
	 */
	public static void saveConfigs(List<SysConfigDB> sysConfigs) {
		// This runs before every save so that tables created without value2 can store it. Once the
		// column exists the ALTER throws, and the error is ignored.
		addValue2Column();

		try {
			AppManager.getInstance().getDefaultDb().saveAll(sysConfigs);
		}
		catch (Exception e) {
		}
	}

	/**
	 * 设置覆盖值检查器
	 * @param overrideChecker 覆盖值检查器
	 */
	public static void setOverrideChecker(ValueOverrideCheck overrideChecker) {
		SysConfigCache.overrideChecker = overrideChecker;
	}
}
