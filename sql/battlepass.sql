CREATE TABLE IF NOT EXISTS battle_pass_config (
    `key` VARCHAR(64) NOT NULL PRIMARY KEY,
    `value` VARCHAR(255) NOT NULL DEFAULT ''
);

INSERT IGNORE INTO battle_pass_config (`key`, `value`) VALUES
    ('battlePass.reset.day', '1'),
    ('battlePass.reset.week', '1'),
    ('battle.pass.rank.vip', '1'),
    ('battlePass.websocket.host', 'localhost'),
    ('battlePass.websocket.port', '2096');

CREATE TABLE IF NOT EXISTS battle_pass_missions (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    category INT NOT NULL DEFAULT 3,
    type VARCHAR(64) NOT NULL,
    name VARCHAR(100) NOT NULL DEFAULT '',
    description VARCHAR(255) NOT NULL DEFAULT '',
    image VARCHAR(255) NOT NULL DEFAULT '',
    reward_xp INT NOT NULL DEFAULT 0,
    task INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS battle_pass_rewards (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    level_required INT NOT NULL,
    name VARCHAR(100) NOT NULL DEFAULT '',
    image VARCHAR(255) NOT NULL DEFAULT '',
    type VARCHAR(16) NOT NULL DEFAULT 'points',
    badge VARCHAR(64) NOT NULL DEFAULT '',
    item_id INT NOT NULL DEFAULT 0,
    point_type INT NOT NULL DEFAULT 0,
    amount INT NOT NULL DEFAULT 0,
    name_vip VARCHAR(100) NOT NULL DEFAULT '',
    image_vip VARCHAR(255) NOT NULL DEFAULT '',
    type_vip VARCHAR(16) NOT NULL DEFAULT 'points',
    badge_vip VARCHAR(64) NOT NULL DEFAULT '',
    item_id_vip INT NOT NULL DEFAULT 0,
    point_type_vip INT NOT NULL DEFAULT 0,
    amount_vip INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS battle_pass_users (
    user_id INT NOT NULL PRIMARY KEY,
    level INT NOT NULL DEFAULT 0,
    xp INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS battle_pass_users_missions (
    user_id INT NOT NULL,
    mission_id INT NOT NULL,
    task INT NOT NULL DEFAULT 0,
    PRIMARY KEY (user_id, mission_id)
);
