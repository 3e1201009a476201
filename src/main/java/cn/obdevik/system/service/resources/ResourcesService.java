/*
 * Declares reads of permission resources by role, by parent id, top-level only and by id, plus
 * edit and delete calls that return row counts.
 */
package cn.obdevik.system.service.resources;

import cn.obdevik.system.dao.resource.po.ResourcesDO;
import cn.obdevik.system.dao.resource.po.ResourcesDto;

import java.util.List;

public interface ResourcesService {
    List<ResourcesDto> getResourcesByRoles(List<Integer> roles);

    List<ResourcesDto> getResourceAll();

    List<ResourcesDto> getResourcesByPid(Integer pid);

    ResourcesDto getResourcesDtoById(Integer id);

    int editResource(ResourcesDO resources);

    int delResources(Integer[] ids);
}
