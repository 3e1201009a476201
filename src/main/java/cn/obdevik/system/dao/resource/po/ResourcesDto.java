package cn.obdevik.system.dao.resource.po;

/**
 * 查询返回的资源
 */
public class ResourcesDto extends ResourcesDO {
}
