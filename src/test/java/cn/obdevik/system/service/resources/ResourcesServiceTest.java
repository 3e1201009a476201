/*
 * Tests the resources service: editResource checks the input, then inserts or updates, and clears
 * the resource cache. The test also covers lookups by role, by parent and at top level, and
 * deletion that also removes role links. Every test runs in a transaction that is rolled back. The
 * row counts are taken relative to the rows already present.
 */
package cn.obdevik.system.service.resources;

import static org.assertj.core.api.Assertions.assertThat;

import cn.obdevik.system.dao.resource.ResourcesDao;
import cn.obdevik.system.dao.resource.po.ResourcesDO;
import cn.obdevik.system.dao.resource.po.ResourcesDto;
import cn.obdevik.system.service.role.RoleService;

import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class ResourcesServiceTest {
    @Resource
    private ResourcesService service;
    @Resource
    private ResourcesDao dao;
    @Resource
    private RoleService roleService;

    /**
     * Type is always 1, and pid, sort and state vary for each test.
     */
    private ResourcesDO resource(String name, Integer id, int pid, int sort, boolean state) {
        ResourcesDO resource = new ResourcesDO();
        resource.setId(id);
        resource.setName(name);
        resource.setPid(pid);
        resource.setSort(sort);
        resource.setType(1);
        resource.setState(state);
        return resource;
    }

    @Test
    void editResourceValidatesThenInsertsOrUpdates() {
        // A starting count lets the later checks ignore any rows already in the table.
        long before = dao.selectCount(null);
        // The entry is put in the cache so the later emptiness check can show that the cache was
        // cleared. The test expects it to be cleared even though both edits below are rejected.
        CacheConst.RESOURCES.put("rsv-user", List.of());
        // A blank name is rejected with 0, and so is a null sort, and neither writes a row.
        assertThat(service.editResource(resource("", null, 0, 1, true))).isZero();
        ResourcesDO noSort = resource("rsv", null, 0, 1, true);
        noSort.setSort(null);
        assertThat(service.editResource(noSort)).isZero();
        assertThat(CacheConst.RESOURCES).isEmpty();
        assertThat(dao.selectCount(null)).isEqualTo(before);

        // Id 0 is treated like no id, so this is an insert. The generated id is then set on
        // created, and the rename below uses it.
        ResourcesDO created = resource("rsv_new", 0, 0, 1, true);
        assertThat(service.editResource(created)).isEqualTo(1);
        assertThat(service.editResource(resource("rsv_null_id", null, 0, 1, true))).isEqualTo(1);
        // An existing id makes this an update, so the count rises by 2 in total, not by 3.
        assertThat(service.editResource(resource("rsv_renamed", created.getId(), 0, 1, true))).isEqualTo(1);
        assertThat(service.getResourcesDtoById(created.getId()).getName()).isEqualTo("rsv_renamed");
        assertThat(dao.selectCount(null)).isEqualTo(before + 2);
    }

    @Test
    void queriesByRolesParentAndTop() {
        ResourcesDO menu = resource("rsq_menu", null, 0, 9000, true);
        service.editResource(menu);
        ResourcesDO second = resource("rsq_second", null, menu.getId(), 2, true);
        ResourcesDO first = resource("rsq_first", null, menu.getId(), 1, true);
        ResourcesDO disabled = resource("rsq_off", null, menu.getId(), 0, false);
        // The resources are inserted out of sort order so that the queries' sorting by sort can be
        // seen.
        List.of(second, first, disabled).forEach(service::editResource);
        // Role -5 is used only as a link key, and no role row is created for it.
        roleService.setRoleResources(-5, new Integer[]{second.getId(), first.getId(), disabled.getId()});

        // The role lookup leaves out the disabled resource and orders the rest by sort, 1 then 2.
        assertThat(service.getResourcesByRoles(List.of(-5))).extracting(ResourcesDto::getName)
                .containsExactly("rsq_first", "rsq_second");
        // The parent lookup keeps the disabled resource and puts it first, because its sort is 0.
        assertThat(service.getResourcesByPid(menu.getId())).extracting(ResourcesDto::getName)
                .containsExactly("rsq_off", "rsq_first", "rsq_second");
        List<ResourcesDto> top = service.getResourceAll();
        // Only resources with pid 0 come back, and sort 9000 puts rsq_menu at the end.
        assertThat(top).extracting(ResourcesDto::getPid).containsOnly(0);
        assertThat(top.get(top.size() - 1).getName()).isEqualTo("rsq_menu");

        // Deleting the resource also removes its link to role -5, so 3 links become 2.
        assertThat(service.delResources(new Integer[]{first.getId()})).isEqualTo(1);
        assertThat(roleService.getResourcesByRoleId(-5)).hasSize(2);
        assertThat(service.getResourcesDtoById(first.getId())).isNull();
    }
}
