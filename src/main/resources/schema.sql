CREATE TABLE IF NOT EXISTS system_user (
    id          VARCHAR(36) PRIMARY KEY,
    login_name  VARCHAR(64) NOT NULL UNIQUE,
    pass_word   VARCHAR(128),
    nick_name   VARCHAR(64),
    email       VARCHAR(128),
    invite_code VARCHAR(32),
    inviter_id  VARCHAR(36),
    deleted     INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS system_user_info (
    id              INT AUTO_INCREMENT PRIMARY KEY,
    admin_sex       INT,
    admin_phone     VARCHAR(32),
    admin_email     VARCHAR(128),
    home_place      VARCHAR(255),
    contact_address VARCHAR(255),
    admin_note      VARCHAR(255),
    user_id         VARCHAR(36),
    create_time     BIGINT
);

CREATE TABLE IF NOT EXISTS system_role (
    id        INT AUTO_INCREMENT PRIMARY KEY,
    role_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS system_admin_role (
    admin_id VARCHAR(36) NOT NULL,
    role_id  INT NOT NULL
);

CREATE TABLE IF NOT EXISTS system_resources (
    id    INT AUTO_INCREMENT PRIMARY KEY,
    name  VARCHAR(64),
    pid   INT,
    sort  INT,
    type  INT,
    state TINYINT(1) NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS system_role_resources (
    role_id     INT NOT NULL,
    resource_id INT NOT NULL
);

CREATE TABLE IF NOT EXISTS system_notice (
    id          VARCHAR(36) PRIMARY KEY,
    title       VARCHAR(255),
    tags        VARCHAR(255),
    top         INT NOT NULL DEFAULT 0,
    browse      INT NOT NULL DEFAULT 0,
    creator     VARCHAR(36),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS system_feedback_type (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    type_name   VARCHAR(64),
    type_state  INT,
    type_desc   VARCHAR(255),
    type_level  INT,
    creator     VARCHAR(36),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS system_department (
    id INT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS system_user_department (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    user_id       VARCHAR(36),
    department_id INT
);

CREATE TABLE IF NOT EXISTS system_deploy_log (
    id INT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS system_white_list (
    id INT AUTO_INCREMENT PRIMARY KEY
);
