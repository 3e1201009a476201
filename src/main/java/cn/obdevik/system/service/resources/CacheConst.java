package cn.obdevik.system.service.resources;

import cn.obdevik.system.dao.resource.po.ResourcesDto;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-user caches keyed by user id, held in ConcurrentHashMaps so requests and admin edits can
 * read and change them at once.
 */
public class CacheConst {
    public static final Map<String, List<Integer>> ROLES = new ConcurrentHashMap<>();//用户拥有的角色
    public static final Map<String, List<ResourcesDto>> RESOURCES = new ConcurrentHashMap<>();//用户拥有的权限

    /**
     * Drops only the listed users' entries; other users keep their cached permissions.
     */
    public static void clearResources(String[] adminIds) {
        for (String id : adminIds) {
            CacheConst.RESOURCES.remove(id);
        }
    }

    public static void clearRoles(String[] uids){
        for (String id : uids){ CacheConst.ROLES.remove(id); }
    }
}
