/*
 * Tests the notice service through the Spring context: paging with filters, pinned notices first,
 * the creator's nick name joined in, insert versus update, browse counting, bulk removal and Excel
 * import. Each test runs in a transaction that is rolled back, so the author row and the notices
 * disappear afterwards. Before each test, an author user is inserted and its id is put in the
 * X-User-Id header of the current mock request, which is where the login user id is read from. The
 * tests then expect notices to record that author as their creator.
 */
package cn.obdevik.system.service.notice;

import static org.assertj.core.api.Assertions.assertThat;

import cn.obdevik.common.util.excel.InductsListener;
import cn.obdevik.mybatis.vo.PageParam;
import cn.obdevik.system.dao.notice.po.NoticeDO;
import cn.obdevik.system.dao.notice.po.dto.NoticeDto;
import cn.obdevik.system.dao.user.UserDao;
import cn.obdevik.system.dao.user.po.UserDO;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest
@Transactional
class NoticeServiceTest {
    @Resource
    private NoticeService service;
    @Resource
    private UserDao userDao;

    @BeforeEach
    void loginAsAuthor() {
        UserDO author = new UserDO();
        author.setId("ns-author");
        author.setLoginName("ns_author");
        author.setNickName("Author");
        userDao.insert(author);
        // This relies on the test context having bound a MockHttpServletRequest to the thread.
        // With no request bound, getRequestAttributes returns null and this chain of casts throws.
        MockHttpServletRequest request = (MockHttpServletRequest)
                ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        request.addHeader("X-User-Id", "ns-author");
    }

    /**
     * Every notice gets the tag "ns" and no id, so updateOrInsert inserts it, and the test uses
     * the id it returns.
     */
    private String notice(String title, int top) {
        NoticeDO notice = new NoticeDO();
        notice.setTitle(title);
        notice.setTags("ns");
        notice.setTop(top);
        return service.updateOrInsert(notice);
    }

    @SuppressWarnings("unchecked")
    private List<NoticeDto> page(NoticeDO filter) {
        // getPage returns a map whose "list" entry holds the page rows, which is why the unchecked
        // cast is needed.
        return (List<NoticeDto>) service.getPage(new PageParam(), filter).get("list");
    }

    @Test
    void pageFiltersPinsFirstAndJoinsCreator() {
        String plain = notice("ns plain", 0);
        String pinned = notice("ns pinned", 1);
        NoticeDO filter = new NoticeDO();
        // The trailing space makes "ns " match both "ns plain" and "ns pinned". The pinned notice
        // is expected first even though it was inserted second.
        filter.setTitle("ns ");
        List<NoticeDto> list = page(filter);
        assertThat(list).extracting(NoticeDO::getId).containsExactly(pinned, plain);
        assertThat(list.get(0).getNickName()).isEqualTo("Author");
        // Adding top = 0 narrows the result to unpinned notices only.
        filter.setTop(0);
        assertThat(page(filter)).extracting(NoticeDO::getId).containsExactly(plain);
    }

    @Test
    void updateKeepsIdAndInfoCountsBrowse() {
        String id = notice("ns info", 0);
        // Newly inserted notices are expected to get 32-character ids.
        assertThat(id).hasSize(32);
        NoticeDO edit = new NoticeDO();
        edit.setId(id);
        edit.setTitle("ns edited");
        // Because the id is set, this is an update, and the same id comes back.
        assertThat(service.updateOrInsert(edit)).isEqualTo(id);
        // Calling getInfo twice should give a browse count of 2. That means each call counts
        // itself before returning.
        service.getInfo(id);
        NoticeDto info = service.getInfo(id);
        assertThat(info.getTitle()).isEqualTo("ns edited");
        assertThat(info.getBrowse()).isEqualTo(2);
        assertThat(info.getNickName()).isEqualTo("Author");
        assertThat(info.getCreator()).isEqualTo("ns-author");
        assertThat(info.getCreateTime()).isNotNull();
    }

    @Test
    void removeReportsWhetherAnythingWentAway() {
        String id = notice("ns remove", 0);
        // Returns true as soon as at least one id is removed, even if other ids don't exist. The
        // repeat returns false because nothing is left to remove.
        assertThat(service.remove(new String[]{id, "missing"})).isTrue();
        assertThat(service.remove(new String[]{id})).isFalse();
    }

    @Test
    void excelImportSavesRowsUnderFreshIds() {
        NoticeDO row = new NoticeDO();
        // The id written into the sheet is expected to be replaced. Both identical rows are
        // written, and both are expected to be saved under new 32-character ids.
        row.setId("ignored");
        row.setTitle("ns imported");
        row.setTop(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, NoticeDO.class).sheet().doWrite(List.of(row, row));
        // InductsListener gets the service, which it uses to save the rows read from the sheet.
        EasyExcel.read(new ByteArrayInputStream(out.toByteArray()), NoticeDO.class, new InductsListener<>(service)).sheet().doRead();
        NoticeDO filter = new NoticeDO();
        filter.setTitle("ns imported");
        List<NoticeDto> list = page(filter);
        assertThat(list).hasSize(2).allMatch(n -> n.getId().length() == 32);
    }
}
