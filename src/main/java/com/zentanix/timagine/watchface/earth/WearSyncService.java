package com.zentanix.timagine.watchface.earth;

import com.lanlevel.common.superclass.SuperWearSyncService;

/**
 * 手表端的同步服务
 */
public class WearSyncService extends SuperWearSyncService {

}
