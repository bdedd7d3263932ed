/*
 * Gson TypeToken capturing List<DownloadInfo>, so the generic element type survives erasure at
 * runtime.
 */
package com.cy.fontmanager.install;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DownloadInfoListType extends TypeToken<List<DownloadInfo>> {
}
