-- Stand-in data: sample rows for the H2 database (Oracle mode) that stands in for Oracle, and
-- what only H2 needs. Loaded by the ResourceManager stand-in after schema.sql.

-- H2 has no EMPTY_BLOB
CREATE ALIAS EMPTY_BLOB AS 'byte[] emptyBlob() { return new byte[0]; }';

-- the host framework's parameter code table: the SSO stand-in's address list
CREATE TABLE HLW_GY_PARA (
	DM VARCHAR2(32) NOT NULL PRIMARY KEY,
	SX1 VARCHAR2(512)
);
INSERT INTO HLW_GY_PARA VALUES ('ITAM_SSO', 'http://127.0.0.1:18081');

-- a sequence for SeqValueImpl
CREATE SEQUENCE DJDB.SEQ_DJ_LSH START WITH 1;

-- tax organs: a city office ending in 00 and its branches
INSERT INTO DMDB.GY_DM_SSDWDM (SWJGZZJGDM, SWJGZZJGMC, JC, XSSX, LRRQ, ZXBS) VALUES
	('1102', '示例市税务局第二税务分局', '第二分局', 3, SYSDATE, '0'),
	('1100', '示例市税务局', '示例市局', 1, SYSDATE, '0'),
	('1101', '示例市税务局第一税务分局', '第一分局', 2, SYSDATE, '0');

-- taxpayers
INSERT INTO DJDB.DJ_JL_JBSJ VALUES
	('11010010', '示例商贸有限公司', '1101'),
	('11010020', '示例科技有限公司', '1101'),
	('11010030', '东方餐饮有限公司', '1102'),
	('11010040', '东方商贸有限公司', '1102'),
	('11010050', '西山建材有限公司', '1101');

-- legal persons
INSERT INTO DJDB.DJ_JL_QYRY VALUES
	('11010010', '张三'),
	('11010020', '张三丰'),
	('11010030', '李四'),
	('11010040', '王五'),
	('11010050', '赵六');

-- officers' taxpayers: NSRZT 40 lies outside the list the query keeps
INSERT INTO DJDB.V_DJ_ZGYGHB VALUES
	('11010010', '10', 'lilei'),
	('11010020', '20', 'lilei'),
	('11010030', '40', 'lilei'),
	('11010040', '10', 'lilin'),
	('11010050', '30', 'lilin');

-- the sample taxpayer certificate (serial 1002) is revoked
INSERT INTO CADB.CA_JL_CRL VALUES ('1002', '01');
