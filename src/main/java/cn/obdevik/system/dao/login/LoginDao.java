/*
 * Declares the MyBatis queries behind login and sign-up. It finds a user by login name, with or
 * without a password, and resolves a user's role ids or role rows. It loads resources by a role
 * list, by parent id, by id, or all at once. It also inserts a user and links that user to a role.
 */
package cn.obdevik.system.dao.login;

import cn.obdevik.system.dao.resource.po.ResourcesDto;
import cn.obdevik.system.dao.role.po.RoleDO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface LoginDao {
    /**
     * 根据loginName和password查询用户对象
     *
     * @param loginName 登录名
     * @param password 密码
     * @return UserDO
     */
    public UserDO queryAdmin(String loginName, String password);

    public List<ResourcesDto> queryResourceByRole(List<Integer> roleId);

    public List<ResourcesDto> queryResourceAll();

    public List<ResourcesDto> queryResourceByPid(Integer pid);

    public List<Integer> queryRoleId(String adminId);

    /**
     * The list is bound under the name roles, so its statement must refer to it by that name.
     */
    public List<ResourcesDto> queryResourcesByRole(@Param("roles") List<Integer> roles);

    public ResourcesDto queryResourcesById(Integer targetId);

    public List<RoleDO> queryRolesByAdminId(String adminId);

    /**
     * 根据loginName查询用户对象
     *
     * @param loginName 登录名
     * @return
     */
    public UserDO queryAdminByLoginName(String loginName);

    /** 新增系统用户
     * @param user
     * @return
     */
    public int insertAdmin(UserDO user);

    /** 为新增的用户关联角色
     * @param id
     * @param roleId
     * @return
     */
    public int insertAdminToRole(String id, int roleId);
}
