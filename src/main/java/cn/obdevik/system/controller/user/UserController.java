/*
 * REST endpoints under admin/admin for managing system user accounts: listing, saving, deleting,
 * password and email changes, Excel import and template download, and invite codes. Each handler
 * passes request-bound values to the injected UserService and wraps the result or a message in a
 * RequestResult. Email rebinding takes two calls: reEmailCaptcha asks the service to send a code,
 * and reBindEmail later hands the new address and that code to the service.
 */
package cn.obdevik.system.controller.user;

import cn.obdevik.auth.util.LoginUserUtil;
import cn.obdevik.common.util.excel.ExcelUtil;
import cn.obdevik.common.util.excel.InductsListener;
import cn.obdevik.common.vo.RequestResult;
import cn.obdevik.log.annotation.Log;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.config.LoginProperties;
import cn.obdevik.system.dao.user.po.UserDO;
import cn.obdevik.system.service.user.UserService;

import com.alibaba.excel.EasyExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 账号控制器
 * </p>
 *
 */
@RestController
@RequestMapping("admin/admin")
@CrossOrigin
@Api(tags = "系统账号管理")
@Log(table = "system_user")
public class UserController {

    /**
     * 日志
     */
    private final static Logger log = LoggerFactory.getLogger(UserController.class);

    @Resource
    private UserService service;
    @Resource
    private LoginProperties loginProperties;

    @GetMapping("list")
    @ApiOperation("获取人员列表")
    public RequestResult list(PageParam pageParam, UserDO entity){
        // Paging and filtering are done inside getPage, and its page result becomes the response
        // data unchanged.
        return RequestResult.success().setData(service.getPage(pageParam, entity));
    }

    @PostMapping("add")
    @ApiOperation("添加或更新人员账号")
    public RequestResult add(UserDO user){
        // One endpoint serves both create and edit, and the service decides which applies.
        service.updateOrInsert(user);
        return RequestResult.success("人员账号更新");
    }

    @DeleteMapping("del")
    @ApiOperation("删除人员账号")
    public RequestResult del(@RequestParam(name = "ids") String[] ids){
        // Spring binds a repeated or comma-separated "ids" parameter into this array.
        service.delAdminByIds(ids);
        return RequestResult.success("删除账号成功");
    }

    @PutMapping("update")
    @ApiOperation("更新账号密码")
    public RequestResult update(UserDO user){
        // Only the id and password of the bound user are read. A false result becomes an error
        // response rather than an exception.
        if (service.updatePwd(user.getId(), user.getPassWord())){
            return RequestResult.success().appendData("status", true);
        }
        return RequestResult.error("密码更新失败");
    }

    @PostMapping("inducts")
    @ApiOperation("通过Excel表格批量上传数据")
    public RequestResult inducts(MultipartFile file){
        try(InputStream inputStream = file.getInputStream()){
            // sheet() with no argument reads the first sheet. Each row is mapped to UserDO and
            // handed to InductsListener, which holds the service. doRead is synchronous, so the
            // success message is returned only after every row has been processed.
            EasyExcel.read(inputStream, UserDO.class, new InductsListener(service)).sheet().doRead();
            return RequestResult.success("批量导入数据成功");
        }catch (Exception e){
            // Any failure, including one from getInputStream, is rethrown unchecked after
            // try-with-resources closes the stream.
            throw new RuntimeException(e);
        }
    }

    @GetMapping("template")
    @ApiOperation("获取Excel模板")
    public void template(HttpServletResponse response) throws IOException {
        // The template is written straight to the servlet response, so the method returns nothing.
        ExcelUtil.exportExcelTemplate(response, UserDO.class);
    }

    @GetMapping("info")
    @ApiOperation("通过ID获取数据")
    public RequestResult info(String id){
        return RequestResult.success().appendData("info", service.getInfo(id));
    }

    @PutMapping("rePassWord")
    @ApiOperation("重置账户密码")
    public RequestResult rePassWord(@ApiParam(required = true) String id){
        if (service.rePassWord(id)){
            // The message includes the configured default password and passes status 201 instead
            // of the default code.
            return RequestResult.success(201, "重置密码为：" + loginProperties.getDefaultPassWord());
        }
        return RequestResult.error("重置密码失败");
    }

    @PutMapping("reBindEmail")
    @ApiOperation("换绑邮箱")
    public RequestResult reBindEmail(String newEmail, String authCode){
        // Success is returned whenever the service call does not throw, and the code is checked
        // there if at all.
        service.updateBindEmail(newEmail, authCode);
        return RequestResult.success(201, "已更新账号邮箱");
    }

    @PostMapping("reEmailCaptcha")
    @ApiOperation("获取换绑邮箱验证码")
    public RequestResult reEmailCaptcha(String email){
        service.sendAuthEmail(email);
        return RequestResult.success("验证码已发送");
    }

    @PutMapping("invite")
    @ApiOperation("获取邀请码")
    public RequestResult inviteCode(){
        return RequestResult.success().appendData("inviteCode", service.getInviteCode());
    }

    @GetMapping("inviteUser")
    @ApiOperation("获取当前用户邀请列表")
    public RequestResult inviteUser(PageParam pageParam){
        // The inviter id comes from the logged-in user rather than a request parameter, so callers
        // see only their own invitees.
        return RequestResult.success().setData(service.getUsersByInviterId(pageParam, LoginUserUtil.getLoginUserId()));
    }

    @PutMapping("updateLoginName")
    @ApiOperation("更新用户登录名")
    public RequestResult updateLoginName(String id, String loginName){
        // No result is checked, so the method reports success unless the service throws.
        service.editLoginName(id, loginName);
        return RequestResult.success("更新成功");
    }

}
