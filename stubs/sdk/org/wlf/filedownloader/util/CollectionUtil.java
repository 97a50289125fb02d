// Stand-in for the wlf FileDownloader library: its collection helper.
package org.wlf.filedownloader.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
