/*
 * Adds an RSA-encrypted encryptBizIds request header built from the user's phone number, org id
 * and product id joined by "|".
 */
package com.wellebex.udb.manager;

import com.wellebex.net.manager.HeaderExtendManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.udb.request.base.BaseRequest;

public class HsHeaderExtendManager extends HeaderExtendManager {

    @Override
    public void extendHeaders(RequestEntity requestEntity, Long orgId, Long productId) {
        // Each null part becomes empty text; for example phone null, orgId 5 and productId null
        // give "|5|" before encryption.
        String encIds = (WellebexUserManager.getInstance().getPhoneNo() == null ? "" : WellebexUserManager.getInstance().getPhoneNo()) + "|"
                + (orgId == null ? "" : orgId) + "|"
                + (productId == null ? "" : productId);
        requestEntity.getHeaders().put("encryptBizIds", BaseRequest.encryptByRsa(encIds));
    }
}
