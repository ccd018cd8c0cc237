/*
 * Declares the sync service, taking all its behaviour from SuperPhoneService unchanged.
 */
package com.zentanix.timagine.watchface.earth.service;

import com.lanlevel.common.superclass.SuperPhoneService;

public class PhoneSyncService extends SuperPhoneService {

}
