/*
 * Manages the resource table and keeps the per-user CacheConst.RESOURCES cache in step by clearing
 * all of it on every write, so later lookups must rebuild permissions from the database. Deleting
 * resources goes through RoleService to drop role links before removing the resource rows. Reads
 * map rows to ResourcesDto and sort lists by the sort column.
 */
package cn.obdevik.system.service.resources;

import cn.obdevik.mybatis.query.MPJLambdaWrapperX;
import cn.obdevik.system.dao.resource.ResourcesDao;
import cn.obdevik.system.dao.resource.po.ResourcesDO;
import cn.obdevik.system.dao.resource.po.ResourcesDto;
import cn.obdevik.system.dao.role.RoleResourcesDao;
import cn.obdevik.system.dao.role.po.RoleResourcesDO;
import cn.obdevik.system.service.role.RoleService;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResourcesServiceImpl implements ResourcesService {
    @Resource
    private ResourcesDao dao;
    @Resource
    private RoleService roleService;
    @Resource
    private RoleResourcesDao roleResourcesDao;

    @Override
    public int editResource(ResourcesDO resources) {
        CacheConst.RESOURCES.clear(); //清空原来的权限缓存
        int i = 0;
        if (resources.getName() == null || resources.getName().isEmpty() ||
                resources.getPid() == null ||
                resources.getSort() == null ||
                resources.getType() == null) {
            return i;
        }
        if (resources.getId() == null || resources.getId() == 0) {
            i = dao.insert(resources);
        } else {
            i = dao.updateById(resources);
        }
        return i;
    }

    @Override
    public int delResources(Integer[] ids) {
        CacheConst.RESOURCES.clear();
        roleService.removeResourcesInfo(ids);
        return dao.deleteBatchIds(Arrays.asList(ids));
    }

    @Override
    public List<ResourcesDto> getResourcesByRoles(List<Integer> roles) {
        return roleResourcesDao.selectJoinList(ResourcesDto.class, new MPJLambdaWrapperX()
                .selectAll(ResourcesDO.class)
                .in(RoleResourcesDO::getRoleId, roles)
                .leftJoin(ResourcesDO.class, ResourcesDO::getId, RoleResourcesDO::getResourceId)
                .eq(ResourcesDO::getState, true)
                .orderByAsc(ResourcesDO::getSort));
    }

    @Override
    public List<ResourcesDto> getResourceAll() {
        return dao.selectJoinList(ResourcesDto.class, new MPJLambdaWrapperX()
                .eq(ResourcesDO::getPid, 0).orderByAsc(ResourcesDO::getSort));
    }

    @Override
    public List<ResourcesDto> getResourcesByPid(Integer pid) {
        return dao.selectJoinList(ResourcesDto.class, new MPJLambdaWrapperX().selectAll(ResourcesDO.class).eq(ResourcesDO::getPid, pid)
                .orderByAsc(ResourcesDO::getSort));
    }

    @Override
    public ResourcesDto getResourcesDtoById(Integer id) {
        return dao.selectJoinOne(ResourcesDto.class, new MPJLambdaWrapperX().eq(ResourcesDO::getId, id));
    }
}
