/*
 * Checks that the register listener manager keeps a separate listener list for each phase and runs
 * each list by ascending order value. The anonymous listeners write every call into the shared
 * calls list, so the assertions check the order in which the listeners ran. Between two listeners
 * with the same order value, the one added later runs first.
 */
package cn.obdevik.system.listen.register;

import static org.assertj.core.api.Assertions.assertThat;

import cn.obdevik.system.controller.login.vo.RegVO;
import cn.obdevik.system.dao.user.po.UserDO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class RegisterListenManagerTest {
    @Resource
    private RegisterListenManager manager;

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback records the listener name, the phase and the argument it got, for example "b1
     * before x".
     */
    private RegisterListener listener(String name, int order) {
        return new RegisterListener() {
            public int getOrder() {
                return order;
            }

            public void registerSuccess(UserDO userDO, Integer roleId) {
                calls.add(name + " success " + roleId);
            }

            public void registerBefore(RegVO regVO) {
                calls.add(name + " before " + regVO.getLoginName());
            }
        };
    }

    @Test
    void eachPhaseRunsItsListenersByOrder() {
        manager.addRegisterListener(RegisterListenerEnum.BEFORE, listener("b3", 3));
        manager.addRegisterListener(RegisterListenerEnum.BEFORE, listener("b1", 1));
        // Has the same order value 3 as "b3", and the expected sequence puts it before "b3".
        manager.addRegisterListener(RegisterListenerEnum.BEFORE, listener("b3-newer", 3));
        manager.addRegisterListener(RegisterListenerEnum.BEFORE, listener("b2", 2));
        // Registered only for the AFTER phase, so it must stay silent during registerBefore and be
        // the only entry after registerSuccess.
        manager.addRegisterListener(RegisterListenerEnum.AFTER, listener("a", 0));
        RegVO reg = new RegVO();
        reg.setLoginName("x");

        manager.registerBefore(reg);
        assertThat(calls).containsExactly("b1 before x", "b2 before x", "b3-newer before x", "b3 before x");
        // Clearing here means the next assertion sees only the success phase, which also shows
        // that the BEFORE listeners do not fire on success.
        calls.clear();
        manager.registerSuccess(new UserDO(), 7);
        assertThat(calls).containsExactly("a success 7");
    }
}
