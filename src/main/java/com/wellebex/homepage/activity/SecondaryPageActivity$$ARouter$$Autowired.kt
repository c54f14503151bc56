/*
 * Copies the fragmentPath string extra from a SecondaryPageActivity's launching intent into its
 * field during router injection. The current field value is kept when there are no extras or the
 * key is missing.
 */
package com.wellebex.homepage.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SecondaryPageActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any target that is not a SecondaryPageActivity makes this cast throw.
        val targetContainer: SecondaryPageActivity = target as SecondaryPageActivity

        // getString with a default returns the existing field value when the key is absent, so a
        // preset path survives.
        targetContainer.fragmentPath = if (targetContainer.intent.extras == null) targetContainer.fragmentPath else targetContainer.intent.extras!!.getString("fragmentPath", targetContainer.fragmentPath)

    }
}
